/*
 * List adapter for a chat conversation. Each MailDetails row is inflated from one of two layouts:
 * one for messages the account sent, one for messages from others. bindView then fills the row
 * with time, sender avatar and text. getItemViewType splits rows on the same sender test, so a
 * recycled row always has the layout of its kind. Rows of other model types are returned as passed
 * in.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.BaseActivity;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ChatMessageAdapter extends BaseSimpleAdapter{
	/**
	 * One formatter is shared by all rows, with the pattern month-day hour:minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",Locale.getDefault());
	
	public ChatMessageAdapter(Context context, int resourceId, List data) {
		super(context, resourceId, data);
	}
	
	protected void bindView(View view,MailDetails mailDetail) {
		if(view==null || mailDetail==null){
			return;
		}
		TextView tv_time = (TextView) view.findViewById(R.id.tv_chat_time);
		// A message without a time leaves the time view as it is.
		if (mailDetail.getTime() != null) {
			tv_time.setText(dateFormat.format(mailDetail.getDate()
					.getTime()));
		}
		int senderUserId = mailDetail.getFrom();
		UserInfo user = null;
		// The sender comes from the session when it is the logged-in user, and from the user cache
		// otherwise. A sender missing from the cache gives null.
		if(senderUserId==AppSession.getInstance().getUserInfo().getUserID()){
			user = AppSession.getInstance().getUserInfo();
		}else{
			user = UserRepository.getCachedUserInfo(senderUserId);
		}
		ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
		if(user!=null){
			// A non-empty photo address is loaded. Otherwise admins get the admin icon, sex 0 gets
			// the male default and any other value the female default. An unknown sender gets the
			// male default.
			if (user.getHeadPhoto()!=null && user.getHeadPhoto().length()>0) {
				new ImageHelper((BaseActivity) iv_head.getContext()).displayImage(user.getHeadPhoto(), iv_head, false);
			} else {
				if (user.isAdmin()) {
					iv_head.setImageResource(R.drawable.admin_icon);
				} else {
					if (user.getSex() == 0) {
						iv_head.setImageResource(R.drawable.male_defaultavatar);
					} else {
						iv_head.setImageResource(R.drawable.female_defaultavatar);
					}
				}
			}
		}else{
			iv_head.setImageResource(R.drawable.male_defaultavatar);
		}
		// The sender's id is kept as text on the avatar view.
		iv_head.setContentDescription(String.valueOf(senderUserId));
		TextView tv_chat_content = (TextView) view
				.findViewById(R.id.tv_chat_content);
		tv_chat_content.setText(mailDetail.getContent());
	}
	
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/** A row is reused only for its own kind: 0 for the account's own messages, 1 for all others. */
	@Override
	public int getItemViewType(int position) {
		Object model = dataList.get(position);
		return model instanceof MailDetails && ((MailDetails) model).getFrom() == AppSession.getInstance().getAccount().getUserID() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		BaseModel model = (BaseModel) dataList.get(position);
		if (model instanceof MailDetails) {
			MailDetails mailDetail = (MailDetails)model;
			int senderUserId = mailDetail.getFrom();
			if(senderUserId==AppSession.getInstance().getAccount().getUserID()){
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.listitem_msg_chat_self, null);
				}
			}else{
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.listitem_msg_chat, null);
				}
			}
			bindView(convertView, (MailDetails)model);
		}
		return convertView;
	}
}
