/*
 * List adapter for user search results. Every UserInfo row uses the search result layout and is
 * filled by bindUser with avatar, name, age, height, location, like state, VIP icons and photo
 * count. Several views in the row get the user's id as their content description. Rows of other
 * model types are returned as passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.BaseActivity;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class SearchResultAdapter extends BaseSimpleAdapter {
	public SearchResultAdapter(Context context, int resourceId, List data) {
		super(context, resourceId, data);
	}

	protected void bindUser(UserInfo user, View view) {
		if (user == null || view == null) {
			return;
		}
		view.findViewById(R.id.iv_header_bg).setContentDescription(
				String.valueOf(user.getUserID()));
		ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
		iv_head.setContentDescription(String.valueOf(user.getUserID()));
		// Without a photo address, sex 0 gets the male default and any other value the large
		// female avatar.
		if (user.getHeadPhoto()!=null && user.getHeadPhoto().length()>0) {
			new ImageHelper((BaseActivity) iv_head.getContext()).displayImage(user.getHeadPhoto(), iv_head, false);
		} else {
			if (user.getSex() == 0) {
				iv_head.setImageResource(R.drawable.male_defaultavatar);
			} else {
				iv_head.setImageResource(R.drawable.female_bigavatar);
			}
		}
		String information = null;
		information = user.getNickName();
		// Names over 6 characters keep the first 6 plus a dot, so an 8-character name shows 7
		// characters.
		if (information.length() > 6) {
			information = information.substring(0, 6) + ".";
		}
		TextView tv_nickname = (TextView) view.findViewById(R.id.tv_user_name);
		tv_nickname.setText(information);
		// 如果VIP或者邮件VIP，显示为红色字体
		if (user.getVIP() || user.getMailVIP()) {
			// Both colors are set explicitly, so a reused row does not keep the previous user's
			// color.
			tv_nickname.setTextColor(Color.RED);
		} else {
			tv_nickname.setTextColor(Color.BLACK);
		}
		TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
		tv_age.setText(user.getAge() + "岁");
		TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
		// The height is shown as is, so 0 reads as 0cm.
		tv_height.setText(user.getHeight() + "cm");
		TextView tv_loc = (TextView) view.findViewById(R.id.tv_location);
		information = user.getLocation_province() + user.getLocation_city();
		// The location is cut to 6 characters, with no dot added.
		if (information.length() > 6) {
			information = information.substring(0, 6);
		}
		tv_loc.setText(information);
		((ImageView) view.findViewById(R.id.btn_open_chat)).setContentDescription(
				String.valueOf(user.getUserID()));
		ImageView iv_like = (ImageView) view.findViewById(R.id.iv_like);
		iv_like.setContentDescription(String.valueOf(user.getUserID()));
		UserInfo account = AppSession.getInstance().getUserInfo();
		// contains is called with the int id boxed to Integer, so it matches only list elements
		// equal to an Integer of that value.
		List likes = account.getLikedUsers();
		// A liked user gets like_small as both image and tag, any other user unlike_small, so a
		// reused row does not keep the state of the user it showed before.
		if (likes != null && likes.contains(user.getUserID())) {
			iv_like.setTag(R.drawable.like_small);
			iv_like.setImageResource(R.drawable.like_small);
		} else {
			iv_like.setTag(R.drawable.unlike_small);
			iv_like.setImageResource(R.drawable.unlike_small);
		}
		ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
		ImageView iv_svip = (ImageView) view.findViewById(R.id.iv_svip);
		// Both icons are set to shown or hidden on every bind; INVISIBLE keeps their space.
		if (user.getVIP()) {
			iv_vip.setVisibility(View.VISIBLE);
		} else {
			iv_vip.setVisibility(View.INVISIBLE);
		}
		if (user.getMailVIP()) {
			iv_svip.setVisibility(View.VISIBLE);
		} else {
			iv_svip.setVisibility(View.INVISIBLE);
		}
		TextView tv_photo_overview = (TextView) view
				.findViewById(R.id.tv_photo_overview);
		List photos = user.getPhotos();
		if (photos != null && photos.size() > 0) {
			tv_photo_overview.setText(photos.size() + "张照片");
		} else {
			// Cleared so a reused row does not show the previous user's count.
			tv_photo_overview.setText("");
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BaseModel model = (BaseModel) dataList.get(position);
		if (model instanceof UserInfo) {
			// A recycled view is reused as is, since every bound row has the same layout.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_user_search_result,
						null);
			}
			bindUser((UserInfo) model, convertView);
		}
		return convertView;
	}
}
