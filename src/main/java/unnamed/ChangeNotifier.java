/*
 * Plain Observable; AppConfig creates one and shares it through its static changeNotifier field.
 */
package unnamed;

import java.util.Observable;

/**
 * 变化通知器.
 */
public class ChangeNotifier extends Observable {

    public ChangeNotifier() {
        super();
    }

}
