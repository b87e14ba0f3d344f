/*
 * Pager adapter that shows one page per recommended user. setItems replaces the user list and
 * notifies the pager. instantiateItem builds a fresh page view with createItemView and adds it to
 * the container, and destroyItem removes it. The page view itself is the key, matched by identity
 * in isViewFromObject.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
* 推荐用户的Pager Adapter
*/
public class RecommendPagerAdapter extends PagerAdapter{
	protected Context context;
	protected BaseActivity activity;
	protected LayoutInflater inflater;
	protected List items;
	
	public RecommendPagerAdapter(Context ctx) {
		super();
		this.context = ctx;
		// The context must be a BaseActivity, or this cast throws. The activity is used to load
		// head photos.
		this.activity = (BaseActivity)this.context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = new ArrayList();
	}
	
	protected View createItemView(UserInfo userInfo){
		View view = null;
		// A null user gives a null view.
		if(userInfo!=null){
			view = inflater.inflate(R.layout.item_recommend_user, null);
			
			View imageView = view.findViewById(R.id.iv_head);
			String headUrl = userInfo.getHeadPhoto();
			// Any non-null photo address is loaded, even an empty one. Only null falls back to a
			// default: sex 0 gets the male avatar, any other value the female one.
			if(headUrl!=null){
				activity.loadImageDefault(headUrl,imageView);
			}else{
				if(userInfo.getSex()==0){
					imageView.setBackgroundResource(R.drawable.male_defaultavatar);
				}else{
					imageView.setBackgroundResource(R.drawable.female_defaultavatar);
				}
			}
			
			String information = null;
			information = userInfo.getNickName();
			// Names longer than 10 characters keep the first 10 plus a dot, so a 12-character name
			// shows as 11 characters.
			if (information.length() > 10) {
				information = information.substring(0, 10) + ".";
			}
			TextView tv_userinfo = (TextView) view.findViewById(R.id.tv_user_name);
			tv_userinfo.setText(information);
			TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
			information = userInfo.getAge()+"岁";
			tv_age.setText(information);
			
			TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
			// A height of 0 or less hides its label with INVISIBLE, which keeps the space. The
			// income row below works the same way, with getIncomeStr as its text.
			if(userInfo.getHeight()>0){
				information = userInfo.getHeight()+"cm";
				tv_height.setText(information);
			}else{
				view.findViewById(R.id.tv_height_title).setVisibility(View.INVISIBLE);
			}
			TextView tv_income = (TextView) view.findViewById(R.id.tv_income);
			if(userInfo.getIncome()>0){
				tv_income.setText(userInfo.getIncomeStr());
			}else{
				view.findViewById(R.id.tv_income_title).setVisibility(View.INVISIBLE);
			}
			TextView tv_location = (TextView) view.findViewById(R.id.tv_location);
			// Province and city are joined with no separator.
			information = userInfo.getLocation_province()+userInfo.getLocation_city();
			tv_location.setText(information);
			ImageView iv_vip = (ImageView) view.findViewById(R.id.iv_vip);
			ImageView iv_svip = (ImageView) view.findViewById(R.id.iv_svip);
			if(userInfo.getVIP()){
				iv_vip.setVisibility(View.VISIBLE);
			}else{
				iv_vip.setVisibility(View.INVISIBLE);
			}
			if(userInfo.getMailVIP()){
				iv_svip.setVisibility(View.VISIBLE);
			}else{
				iv_svip.setVisibility(View.INVISIBLE);
			}
			TextView tv_photo_overview = (TextView) view.findViewById(R.id.tv_photo_overview);
			List photos = userInfo.getPhotos();
			// With no photos, the overview text stays as the layout sets it.
			if(photos!=null && photos.size()>0){
				tv_photo_overview.setText(photos.size()+"张照片");
			}
		}
		return view;
	}
	
	public void setItems(List users){
		// A null or empty list is ignored and the current pages stay. Otherwise the list is
		// cleared and refilled, with each element cast to UserInfo.
		if(users!=null && users.size()>0){
			items.clear();
			for(int i=0; i<users.size(); i++){
				UserInfo user = (UserInfo)users.get(i);
				items.add(user);
			}
			if(items.size()>0){
				notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	/** Every page is built again after setItems, so a replaced user does not keep its old page. */
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		UserInfo user = (UserInfo)items.get(position);
		View view = createItemView(user);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view==object;
	}
}
