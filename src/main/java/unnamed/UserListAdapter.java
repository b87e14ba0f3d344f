/*
 * Mailbox list adapter with three row kinds, inbox, outbox and system mail, each with its own
 * layout. getItemViewType keeps recycled rows with their kind. getView inflates when no view is
 * passed and hands the row to the matching bind method. Inbox and outbox rows look up the other
 * party in the user cache and fill the shared user fields through bindUser, then add the date and,
 * for inbox, the unread state. System rows use fixed texts and the admin icon. Rows of any other
 * model type are returned as passed in.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.BaseActivity;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.model.SystemMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class UserListAdapter extends BaseSimpleAdapter {
	/**
	 * One formatter is shared by all rows, with the pattern month-day hour:minute.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm",
			Locale.getDefault());

	public UserListAdapter(Context context, int resourceId, List data) {
		super(context, resourceId, data);
	}
	
	protected void bindInboxMail(View view, InboxMailInfo model) {
		if (view == null || model == null) {
			return;
		}
		// For inbox mail the other party is the sender.
		int relativeUserId = model.getFrom();
		// Set before the lookup, so the row carries the id even when the user is not cached.
		view.setContentDescription(String.valueOf(relativeUserId));
		UserInfo relativeUser = UserRepository.getCachedUserInfo(relativeUserId);
		if (relativeUser != null) {
			bindUser(relativeUser,view);
			TextView tv_msg_date = (TextView) view
					.findViewById(R.id.tv_msg_date);
			tv_msg_date.setText(dateFormat.format(model.getDate().getTime()));
			ImageView iv_mail_status = (ImageView) view
					.findViewById(R.id.iv_mail_status);
			view.findViewById(2131034402).setContentDescription(String.valueOf(relativeUser
					.getUserID()));
			TextView tv_unread_cnt = (TextView) view
					.findViewById(R.id.tv_msg_unread);
			// Example: 3 unread shows the unread icon and 未读3. With 0 unread, the empty icon shows
			// and the count is hidden, keeping its space.
			if (model.getUnReadCount() > 0) {
				iv_mail_status.setImageResource(R.drawable.inbox_unread);
				tv_unread_cnt.setText("未读" + model.getUnReadCount());
				tv_unread_cnt.setContentDescription(String
						.valueOf(relativeUser.getUserID()));
				tv_unread_cnt.setVisibility(View.VISIBLE);
			} else {
				iv_mail_status.setImageResource(R.drawable.inbox_unread_empty);
				tv_unread_cnt.setVisibility(View.INVISIBLE);
			}
		} else {
			// When the sender is not cached, only this log line is written and the row's other
			// views keep what they showed before.
			Log.e("BaseSimpleAdapter", "user not found.");
		}
	}

	protected void bindOutboxMail(View view, OutboxMailInfo model) {
		if(view==null || model==null){
			return;
		}
		// For outbox mail the other party is the recipient, and there is no unread state.
		int relativeUserId = model.getTo();
		view.setContentDescription(String.valueOf(relativeUserId));
		UserInfo relativeUser = UserRepository.getCachedUserInfo(relativeUserId);
		// A recipient missing from the cache is skipped without logging.
		if (relativeUser != null) {
			bindUser(relativeUser,view);
			view.findViewById(2131034402).setContentDescription(String.valueOf(relativeUser
					.getUserID()));
			TextView tv_msg_date = (TextView) view
					.findViewById(R.id.tv_msg_date);
			tv_msg_date.setText(dateFormat.format(model.getDate().getTime()));
		}
	}

	protected void bindSystemMail(View view, SystemMailInfo model) {
		if (view == null || model == null) {
			return;
		}
		// 10000: 系统邮件的用户ID
		view.setContentDescription(String.valueOf(10000));
		ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
		iv_head.setImageResource(R.drawable.admin_icon);
		iv_head.setContentDescription(String.valueOf(10000));
		TextView tv_nickname = (TextView) view.findViewById(R.id.tv_user_name);
		tv_nickname.setText(R.string.str_system_mail);
		tv_nickname.setContentDescription(String.valueOf(10000));
		TextView tv_msg_date = (TextView) view.findViewById(R.id.tv_msg_date);
		tv_msg_date.setText(dateFormat.format(model.getDate().getTime()));
		tv_msg_date.setContentDescription(String.valueOf(10000));
		TextView tv_unread_cnt = (TextView) view.findViewById(R.id.tv_msg_unread);
		// The unread text is shown for any count, including 0 as 未读0, and its visibility is not
		// changed here.
		tv_unread_cnt.setText("未读" + model.getUnReadCount());
		tv_unread_cnt.setContentDescription(String.valueOf(10000));
	}

	protected void bindUser(UserInfo user,View view) {
		if(user==null || view==null){
			return;
		}
		// Overwrites the row id with the user's id. For inbox and outbox rows this is the same id
		// set before.
		view.setContentDescription(String.valueOf(user.getUserID()));
		ImageView iv_head = (ImageView) view.findViewById(R.id.iv_head);
		iv_head.setContentDescription(String.valueOf(user.getUserID()));
		if (user.getHeadPhoto()!=null && user.getHeadPhoto().length()>0) {
			new ImageHelper((BaseActivity) iv_head.getContext()).displayImage(user.getHeadPhoto(), iv_head, false);
		} else {
			// a reused row drops the photo of the user it showed before
			iv_head.setImageDrawable(null);
			// Without a photo, the default avatar goes in as background: sex 0 gets the male one,
			// any other value the female one.
			if (user.getSex() == 0) {
				iv_head.setBackgroundResource(R.drawable.male_defaultavatar);
			} else {
				iv_head.setBackgroundResource(R.drawable.female_defaultavatar);
			}
		}
		ImageView iv_mail_status = (ImageView) view.findViewById(R.id.iv_mail_status);
		iv_mail_status.setContentDescription(String.valueOf(user.getUserID()));
		String nickname = user.getNickName();
		// Names over 6 characters keep the first 6 plus a dot, so an 8-character name shows 7
		// characters.
		if (nickname.length() > 6) {
			nickname = nickname.substring(0, 6) + ".";
		}
		TextView tv_nickname = (TextView) view.findViewById(R.id.tv_user_name);
		tv_nickname.setText(nickname);
		tv_nickname.setContentDescription(String.valueOf(user.getUserID()));
		// 如果VIP或者邮件VIP，显示为红色字体
		if (user.getVIP() || user.getMailVIP()) {
			tv_nickname.setTextColor(Color.RED);
		} else {
			tv_nickname.setTextColor(Color.BLACK);
		}
		TextView tv_age = (TextView) view.findViewById(R.id.tv_age);
		tv_age.setText(user.getAge() + "岁");
		tv_age.setContentDescription(String.valueOf(user.getUserID()));
		TextView tv_height = (TextView) view.findViewById(R.id.tv_height);
		// The height is shown as is, so 0 reads as 0cm.
		tv_height.setText(user.getHeight() + "cm");
		tv_height.setContentDescription(String.valueOf(user.getUserID()));
		TextView tv_loc = (TextView) view.findViewById(R.id.tv_location);
		String loc = user.getLocation_province() + user.getLocation_city();
		// The location is cut to 6 characters with no dot, so a 9-character province and city
		// shows only its first 6.
		if(loc!=null && loc.length()>6){
			loc = loc.substring(0, 6);
		}
		tv_loc.setText(loc);
		tv_loc.setContentDescription(String.valueOf(user.getUserID()));
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	/** A row is reused only for its own kind: 0 inbox, 1 outbox, 2 system and any other mail. */
	@Override
	public int getItemViewType(int position) {
		Object model = dataList.get(position);
		return model instanceof InboxMailInfo ? 0 : model instanceof OutboxMailInfo ? 1 : 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseModel model = (BaseModel) dataList.get(position);
		if (model instanceof InboxMailInfo) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_msg_inbox, null);
			}
			bindInboxMail(convertView, (InboxMailInfo) model);
		} else if (model instanceof OutboxMailInfo) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_msg_outbox, null);
			}
			bindOutboxMail(convertView, (OutboxMailInfo) model);
		} else if (model instanceof SystemMailInfo){
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.listitem_msg_system, null);
			}
			bindSystemMail(convertView,(SystemMailInfo)model);
		}
		return convertView;
	}
}
