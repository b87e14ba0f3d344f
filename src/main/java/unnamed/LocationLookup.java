/*
 * Stores LocationResult rows per user and reads them back, treating user id 123456 as the owner of
 * a shared fallback location that saveAsDefaultLocation writes and getLocationByUserId returns
 * when a user has none.
 */
package unnamed;

import com.lidroid.xutils.db.sqlite.Selector;
import com.valnevo.miyuan.lbs.LocationResult;

public class LocationLookup extends DbSupport {

    public static LocationResult getLocationByUserId(int userId){
        LocationResult location = null;
        // A non-positive id skips both queries and yields null.
        if (userId > 0){
            location = (LocationResult) findFirst(Selector.from(LocationResult.class)
                    .where("userID","=",userId));
            if (location == null) {
                // 取默认地址
                location = (LocationResult) findFirst(Selector.from(LocationResult.class)
                        .where("userID","=", 123456));
            }
        }
        return location;
    }

    public static boolean saveLocation(LocationResult location){
        boolean isOk = false;
        if (location != null){
            isOk = save(location);
        }
        return isOk;
    }

    /**
     * Overwrites the userID of the caller's own object before saving it.
     */
    public static boolean saveAsDefaultLocation(LocationResult location){
        boolean isOk = false;
        if (location != null){
            location.userID = 123456; // default user id used as the fallback location owner
            isOk = saveLocation(location);
        }
        return isOk;
    }
}
