/*
 * Shows the signed-in user's profile page: name, id, profile percentage, avatar, VIP icons, and
 * badges counting who viewed or followed the user. Each onResume calls refreshUserInfo. On the
 * first call it paints cached session data and requests fresh profile data (code 66); after that
 * it requests only when the session user differs from the one last shown. A new avatar goes
 * through three steps: the picked path is shown at once and kept in pendingHeadPhoto,
 * onUploadComplete sends the uploaded path with request 46, and the reply to 46 clears
 * pendingHeadPhoto. While that field is set, profile replies do not redraw the avatar, so the
 * picked image is not replaced by the old one.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.ModifyFileRequest;
import com.valnevo.miyuan.task.message.request.PersonalInfoRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ModifyFileResponse;
import com.valnevo.miyuan.task.message.response.PersonalInfoResponse;
import com.valnevo.miyuan.ui.EditMyInfoActivity;
import com.valnevo.miyuan.ui.MyCaresActivity;
import com.valnevo.miyuan.ui.MyCriteriaActivity;
import com.valnevo.miyuan.ui.MyIntroActivity;
import com.valnevo.miyuan.ui.MyPrivilegeActivity;
import com.valnevo.miyuan.ui.SettingsActivity;
import com.valnevo.miyuan.ui.WhoCaresMeActivity;
import com.valnevo.miyuan.ui.WhoSeeMeActivity;

import java.util.List;

public class HomePageFragment extends BaseRequestFragment {

  private TextView nameView;
  private TextView nicknameView;
  private ImageView vipIcon;
  private ImageView mailVipIcon;
  private TextView userIdView;
  private ImageView avatarView;
  private TextView percentView;

  private BadgeView whoSeeBadge = null;
  private BadgeView whoCaresBadge = null;

  protected ChoiceDialog avatarDialog;
  private UserInfo currentUser = null;
  private String pendingHeadPhoto = null;

  @Override
  protected void onViewInflated() {
    // Views are looked up on each inflation, while the badges are attached only once, in
    // initBadges.
    nameView = (TextView) findViewByIdSafe(R.id.tv_user_name);
    nicknameView = (TextView) findViewByIdSafe(R.id.tv_edit_nickname);
    userIdView = (TextView) findViewByIdSafe(R.id.tv_user_id);
    percentView = (TextView) findViewByIdSafe(R.id.tv_my_percent);
    avatarView = (ImageView) findViewByIdSafe(R.id.iv_avatar);
    vipIcon = (ImageView) findViewByIdSafe(R.id.iv_vip_level);
    mailVipIcon = (ImageView) findViewByIdSafe(R.id.iv_mail_vip);

    initBadges();
  }

  /**
   * A null privilege changes nothing. Either VIP flag turns the name red, and nothing here sets
   * the colour back, so a red name stays red even after a later privilege with both flags off.
   */
  protected void updateVipIcons(Privilege privilege) {
    if (privilege != null) {
      if (!privilege.mail_vip) {
        mailVipIcon.setImageResource(R.drawable.icon_mail_vip_close);
      } else {
        nameView.setTextColor(Color.RED);
        mailVipIcon.setImageResource(R.drawable.icon_mail_vip_open);
      }
      if (!privilege.vip) {
        vipIcon.setImageResource(R.drawable.icon_vip_close);
      } else {
        nameView.setTextColor(Color.RED);
        vipIcon.setImageResource(R.drawable.icon_vip_open);
      }
    }
  }

  /**
   * Handles a chosen local image path. On success the path becomes pendingHeadPhoto, is shown in
   * the avatar view, is set on the session user and is handed to the activity for upload. A null
   * path or a failure is ignored.
   */
  @Override
  public void onRequestDone(String path, boolean success) {
    if (path != null) {
      if (success) {
        pendingHeadPhoto = path;
        activity.loadImageDefault(path, avatarView);
        UserInfo userInfo = AppSession.getInstance().getUserInfo();
        userInfo.setHeadPhoto(path);
        activity.uploadPicture(path);
      }
    }
  }

  /**
   * Uses only the first uploaded path as the new head photo, saves the session user and sends
   * request 46 to change it on the server. An empty list or a missing session user sends nothing
   * and leaves pendingHeadPhoto set.
   */
  @Override
  public void onUploadComplete(List photoPathList) {
    UserInfo userInfo = AppSession.getInstance().getUserInfo();
    if (userInfo != null) {
      if (photoPathList.size() > 0) {
        userInfo.setHeadPhoto((String) photoPathList.get(0));
        UserRepository.saveUserInfo(userInfo);
        if (userInfo.getHeadPhoto() != null) {
          ModifyFileRequest request = new ModifyFileRequest();
          request.setModifyType(ModifyFileRequest.Upload_Head);
          request.loadModelData(userInfo);
          sendRequest(46,
              ModifyFileResponse.class, request);
        }
      }
    }
  }

  /**
   * super runs first so the greeting handling in BaseRequestFragment still sees reply 29.
   */
  @Override
  public void onRequestSuccess(int requestCode, BaseResponse response) {
    super.onRequestSuccess(requestCode, response);
    // Reply 66 holds a mix of models: UserInfo entries refresh the text and avatar, Privilege
    // entries refresh the VIP icons, and other types are skipped. The two badge counts are only
    // updated when the list is not empty.
    if (requestCode == 66) {
      PersonalInfoResponse personalInfoResponse = (PersonalInfoResponse) response;
      List data = personalInfoResponse.getAllData();
      if (data != null && data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          BaseModel model = (BaseModel) data.get(i);
          if (model instanceof UserInfo) {
            updateUserInfo((UserInfo) model);
          } else if (model instanceof Privilege) {
            updateVipIcons((Privilege) model);
          }
        }
        updateWhoSeeMeCount(personalInfoResponse.getWhoSeeMeCount());
        updateWhoCaresMeCount(personalInfoResponse.getWhoCaresMeCount());

      }
    } else if (requestCode == 46) {
      // Clearing pendingHeadPhoto lets the next profile reply draw the server's avatar again.
      final int RESOURCE_ID = R.string.str_modify_avatar_success;
      ToastUtil.show(activity, RESOURCE_ID);
      pendingHeadPhoto = null;
    }
  }

  /**
   * Stores the user as currentUser, which refreshUserInfo later compares against. The avatar is
   * loaded from the user's head photo only when no upload is pending and the url is not null.
   */
  protected void updateUserInfo(UserInfo userInfo) {
    if (userInfo != null) {
      this.currentUser = userInfo;
      nameView.setText(userInfo.getNickName());
      nicknameView.setText(userInfo.getNickName());
      userIdView.setText("ID: " + userInfo.getUserID());
      percentView.setText((userInfo.getInfoPercentage() + "%"));

      if (pendingHeadPhoto == null) {
        String imageUrl = userInfo.getHeadPhoto();
        if (imageUrl != null) {
          activity.loadImageDefault(imageUrl, avatarView);
        }
      }
    }
  }

  @Override
  public void onRequestFailed(int requestCode, BaseResponse response) {
    super.onRequestFailed(requestCode, response);
    // A failed upload also clears pendingHeadPhoto, so later profile data may draw over the picked
    // image.
    if (requestCode == 46) {
      final int RESOURCE_ID = R.string.str_modify_avatar_fail;
      ToastUtil.show(activity, RESOURCE_ID);
      pendingHeadPhoto = null;
    }
  }

  /**
   * Caps the shown number at 99, so a count of 150 shows "99"; zero or a negative count hides the
   * badge.
   */
  protected void updateWhoSeeMeCount(int num) {

    if (num > 99) {
      num = 99;
    }
    whoSeeBadge.setText(String.valueOf(num));
    if (num > 0) {
      whoSeeBadge.show();
    } else {
      whoSeeBadge.hide();
    }
  }

  /**
   * Same rule as updateWhoSeeMeCount, applied to the who-cares badge.
   */
  protected void updateWhoCaresMeCount(int num) {
    if (num > 99) {
      num = 99;
    }
    whoCaresBadge.setText(String.valueOf(num));
    if (num > 0) {
      whoCaresBadge.show();
    } else {
      whoCaresBadge.hide();
    }
  }

  /**
   * Each badge is created only while its field is null, so a repeated inflation keeps the first
   * badges and the views they are attached to.
   */
  protected void initBadges() {
    if (whoSeeBadge == null) {
      View v = findViewByIdSafe(R.id.tv_who_see_me);
      whoSeeBadge = new BadgeView(v.getContext(), v);
      whoSeeBadge.setBadgePosition(7);
    }
    if (whoCaresBadge == null) {
      View v = findViewByIdSafe(R.id.tv_who_cares_me);
      whoCaresBadge = new BadgeView(v.getContext(), v);
      whoCaresBadge.setBadgePosition(7);
    }
  }

  /**
   * On the first call currentUser is still null, so the page is painted from the session's cached
   * user and privilege before request 66 is sent. After that, request 66 is sent only when
   * basicEquals reports that the session user differs from the last user shown, so a resume with
   * unchanged data sends nothing.
   */
  protected void refreshUserInfo() {
    final UserInfo info = AppSession.getInstance().getUserInfo();
    if (currentUser == null) {
      Privilege privilege = AppSession.getInstance().getPrivilege();
      updateUserInfo(info);
      updateVipIcons(privilege);
      sendRequest(66,
          PersonalInfoResponse.class, new PersonalInfoRequest());
    } else {
      if (!info.basicEquals(currentUser)) {
        sendRequest(66,
            PersonalInfoResponse.class, new PersonalInfoRequest());
      }
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    setLayoutRes(R.layout.home_myself_detail);
  }

  /**
   * Each row opens its own screen, and the avatar opens a ChoiceDialog built with the avatar
   * view's id; unknown ids are ignored.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.rl_nicknanme:
      Intent intent = new Intent();
      intent.setClass(activity, EditMyInfoActivity.class);
      startActivity(intent);
      break;
    case R.id.iv_avatar:
      avatarDialog = new ChoiceDialog(activity, v.getId());
      avatarDialog.show();
      break;
    case R.id.rl_who_cares_me:
      Intent whoCaresIntent = new Intent();
      whoCaresIntent.setClass(activity, WhoCaresMeActivity.class);
      startActivity(whoCaresIntent);
      break;
    case R.id.rl_who_see_me:
      Intent whoSeeIntent = new Intent();
      whoSeeIntent.setClass(activity, WhoSeeMeActivity.class);
      startActivity(whoSeeIntent);
      break;
    case R.id.rl_my_info:
      Intent myInfoIntent = new Intent();
      myInfoIntent.setClass(activity, MyIntroActivity.class);
      startActivity(myInfoIntent);
      break;
    case R.id.rl_my_criteria:
      Intent criteriaIntent = new Intent();
      criteriaIntent.setClass(activity, MyCriteriaActivity.class);
      startActivity(criteriaIntent);
      break;
    case R.id.rl_attention_me:
      Intent attentionIntent = new Intent();
      attentionIntent.setClass(activity, MyCaresActivity.class);
      startActivity(attentionIntent);
      break;
    case R.id.tv_my_privilege:
      Intent privilegeIntent = new Intent();
      privilegeIntent.setClass(activity, MyPrivilegeActivity.class);
      startActivity(privilegeIntent);
      break;
    case R.id.rl_settings:
      Intent settingsIntent = new Intent();
      settingsIntent.setClass(activity, SettingsActivity.class);
      startActivity(settingsIntent);
      break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("HomePageFragment");
  }

  /**
   * super.onResume registers with the dispatcher before refreshUserInfo sends request 66, so the
   * reply can reach this fragment.
   */
  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("HomePageFragment");
    refreshUserInfo();
  }

}
