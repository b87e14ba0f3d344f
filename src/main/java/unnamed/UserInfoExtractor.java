/*
 * Walks up from a view through its parents until one has a content description. A non-empty
 * description is parsed as a user id, and the cached UserInfo is returned, or a new one holding
 * only that id. Admin users get the administrator nickname. An empty description ends the walk
 * with null.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.model.UserInfo;

public class UserInfoExtractor {

	public static UserInfo findUserByView(View view) {
		CharSequence tag = null;

		while (tag == null && view != null) {
			tag = view.getContentDescription();
			if (tag != null && tag.length() > 0) {
				int userId = Integer.parseInt(tag.toString());
				UserInfo user = UserRepository.getCachedUserInfo(userId);
				if (user == null) {
					user = new UserInfo();
					user.setUserID(userId);
				}
				if (user.isAdmin())
				   user.setNickName("管理员");
				return user;
			}
			// the window root's parent is no View, which ends the search
			view = view.getParent() instanceof View ? (View) view.getParent() : null;
		}
		return null;
	}

}
