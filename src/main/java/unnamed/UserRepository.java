/*
 * Loads and stores user profiles, search criteria and privilege records through DbSupport, with a
 * small in-memory cache of UserInfo in front of the profile query. getCriteria fills a missing
 * province and city from the live or stored location and writes the result back.
 * buildDefaultCriteria builds an unsaved Criteria from the same two sources, tried in the opposite
 * order.
 */
package unnamed;

import android.util.SparseArray;

import com.lidroid.xutils.db.sqlite.Selector;
import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.MarriageStatus;
import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;

import java.util.Date;

public class UserRepository extends DbSupport
{
    /**
     * Keyed by user id; stays null until the first cacheUserInfo call creates it.
     */
    private static SparseArray userCache = null;

    /**
     * Time in milliseconds of the latest put; cacheUserInfo compares against it to decide when to
     * clear.
     */
    private static long lastCacheTime = 0;

    /**
     * Returns null without a query until cacheUserInfo has created the cache. After that, a miss
     * falls back to queryUserInfo and caches the result. Hits are served whatever their age,
     * because only a put checks lastCacheTime.
     */
    public static UserInfo getCachedUserInfo(int userId){
        UserInfo user = null;
        if (userId > 0 && userCache != null){
            user = (UserInfo) userCache.get(userId);
            if (user == null){
                user = queryUserInfo(userId);
                if (user != null) {
                    cacheUserInfo(user);
                }
            }
        }
        return user;
    }

    public static void cacheUserInfo(UserInfo user){
        if (user != null && user.getUserID() > 0) {
            long now = new Date().getTime();
            // Before a put, the cache is cleared if more than 3000 ms have passed since the
            // previous put or if it holds over 100 entries. It therefore peaks at 101 entries: at
            // 100 the put makes 101, and the next put clears it and leaves 1.
            if (userCache == null){
                userCache = new SparseArray();
            } else if (now - lastCacheTime > 3000 || userCache.size() > 100){
                // drop a stale or oversized cache
                userCache.clear();
            }
            userCache.put(user.getUserID(), user);
            lastCacheTime = now;
        }
    }

    public static boolean saveCriteria(Criteria criteria){
        boolean isOk = false;
        // true reflects only the null check, since save's outcome is not consulted; savePrivilege
        // and saveUserInfo work the same way.
        if (criteria != null){
            save(criteria);
            isOk = true;
        }
        return isOk;
    }

    public static boolean savePrivilege(Privilege privilege){
        boolean isOk = false;
        if (privilege != null){
            save(privilege);
            isOk = true;
        }
        return isOk;
    }

    public static Criteria buildDefaultCriteria(int userId){
        Criteria criteria = new Criteria();
        criteria.setUserID(userId);
        criteria.setMarriage(MarriageStatus.Single.ordinal());
        // User's location.
        LocationResult location = LocationLookup.getLocationByUserId(userId);
        // The stored location, including LocationLookup's shared default, is tried before the live
        // one, the reverse of getCriteria's order.
        if (location == null){
            location = LocationService.getInstance().getCurrentLocation();
        }
        if (location != null){
            criteria.setLocationProvince(location.province);
            criteria.setLocationCity(location.city);
        }
        return criteria;
    }

    public static boolean saveUserInfo(UserInfo user){
        boolean isOk = false;
        if (user != null){
            save(user);
            isOk = true;
        }
        return isOk;
    }

    public static Criteria getCriteria(int userId){
        Criteria criteria = null;
        if (userId > 0){
            criteria = (Criteria) findFirst(Selector.from(Criteria.class)
                .where("userID","=",userId));
        }
        // Only a stored Criteria without a province gets completed; a non-positive id leaves
        // criteria null and skips this block.
        if (criteria != null && criteria.getLocationProvince() == null){
            LocationResult location = LocationService.getInstance().getCurrentLocation();
            if (location == null){
                location = LocationLookup.getLocationByUserId(userId);
            } else {
                // Remember this location.
                location.setUserID(userId);
                LocationLookup.saveLocation(location);
            }
            if (location != null) {
                criteria.setLocationProvince(location.province);
                criteria.setLocationCity(location.city);
                saveCriteria(criteria);
            }
        }
        return criteria;
    }

    public static Privilege getPrivilege(int userId){
        Privilege privilege = null;
        if (userId > 0){
            privilege  = (Privilege) findFirst(Selector.from(Privilege.class)
                .where("userID","=",userId));
        }
        return privilege;
    }

    public static UserInfo queryUserInfo(int userId){
        UserInfo user = null;
        if (userId > 0){
            user = (UserInfo) findFirst(Selector.from(UserInfo.class).where("userID","=",userId));
        }
        return user;
    }
}
