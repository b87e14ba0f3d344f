/*
 * Builds a themed feedback AlertDialog entirely in code: a scrolling form with a description box,
 * a screenshot checkbox that starts ticked, and an account field, plus a tappable footer that
 * opens a second dialog with privacy text. The constructor picks a theme-wrapped context and keeps
 * the theme id. create() turns that id into colour fields, builds the title and content views,
 * then wires the footer click. All styled text goes through getFormatFont, which wraps strings in
 * HTML font and big/small tags for Html.fromHtml. Callers read the input widgets through the
 * getters once create() has built them.
 */
package com.tencent.bugly.sdk.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tencent.bugly.sdk.utils.Constants;

public class BuglyDialog extends AlertDialog.Builder {

	/**
	 * The caller's context is wrapped in the Holo dark, Holo light or base platform theme, so the
	 * views built later get matching styles. The id is kept for the colour palette and for the
	 * secondary dialog.
	 */
	@TargetApi(11)
	public BuglyDialog(Context context, int theme) {
		super(context, theme);
		if (theme == AlertDialog.THEME_HOLO_DARK)
			this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo);
		else if (theme == AlertDialog.THEME_HOLO_LIGHT)
			this.context = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
		else
			this.context = new ContextThemeWrapper(context, android.R.style.Theme);
		DIALOG_THEME = theme;
	}

	/**
	 * Without a theme id, DIALOG_THEME stays 0, so setTheme takes its default branch and the light
	 * palette is used with the unwrapped context.
	 */
	public BuglyDialog(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public AlertDialog create() {
		// This must run first: setTitle and getContentView both read the colour fields, which are
		// null or 0 until setTheme fills them.
		setTheme(DIALOG_THEME);
		setTitle("反馈");

		// The ScrollView lets the form scroll when it is taller than the available space.
		viewRoot = new ScrollView(context);

		viewRoot.addView(getContentView(context), getDefaultLayoutParams());

		setView(viewRoot);
		// Back presses and outside taps do not dismiss the dialog, so only buttons the caller adds
		// can close it.
		setCancelable(false);

		// textCopyRight is assigned inside getContentView, so this listener can only be attached
		// after that call.
		textCopyRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder alert;
				// The themed Builder constructor needs API 11. Older devices get the default look,
				// which is why getCopyRightView paints its own background below API 11.
				if (Build.VERSION.SDK_INT >= 11)
					alert = new AlertDialog.Builder(context, DIALOG_THEME);
				else
					alert = new AlertDialog.Builder(context);

				alert.setCancelable(true);
				alert.setView(getCopyRightView(context));

				setDialogFillH(alert.create()).show();
			}
		});
		return super.create();
	}

	@Override
	public AlertDialog show() {
		// super.show() creates and shows the dialog, then its window is widened the same way as
		// the privacy dialog.
		return setDialogFillH(super.show());
	}

	@Override
	public AlertDialog.Builder setTitle(CharSequence title) {
		// The custom title view is what the dialog displays, and the text is styled with the title
		// colour at the largest size.
		setCustomTitle(getTitleView(context, title));
		return super.setTitle(title);
	}

	private String COLOR_DIALOG_TITLE;
	private String COLOR_SECTION_TITLE;
	private String COLOR_SECTION_SUBTITLE;
	private int COLOR_SECTION_BG;
	private int COLOR_INPUT_BG;

	/**
	 * Only the dark Holo id gets dark grey backgrounds. Every other id, including 0, gets the
	 * light palette, and the title colour is the same in all three branches.
	 */
	private void setTheme(int theme) {
		if (theme == AlertDialog.THEME_HOLO_DARK) {
			COLOR_DIALOG_TITLE = "#33b5e5";
			COLOR_SECTION_TITLE = "#cccccc";
			COLOR_SECTION_SUBTITLE = "#888888";
			COLOR_SECTION_BG = Color.rgb(40, 40, 40);
			COLOR_INPUT_BG = Color.rgb(43, 43, 43);
		} else if (theme == AlertDialog.THEME_HOLO_LIGHT) {
			COLOR_DIALOG_TITLE = "#33b5e5";
			COLOR_SECTION_TITLE = "#444444";
			COLOR_SECTION_SUBTITLE = "#888888";
			COLOR_SECTION_BG = Color.rgb(243, 243, 243);
			COLOR_INPUT_BG = Color.WHITE;
		} else {
			COLOR_DIALOG_TITLE = "#33b5e5";
			COLOR_SECTION_TITLE = "#444444";
			COLOR_SECTION_SUBTITLE = "#888888";
			COLOR_SECTION_BG = Color.rgb(243, 243, 243);
			COLOR_INPUT_BG = Color.WHITE;
		}
	}

	private int DIALOG_THEME;

	@SuppressLint("RtlHardcoded")
	private AlertDialog setDialogFillH(AlertDialog dialog) {
		Window window = dialog.getWindow();
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		// FILL_HORIZONTAL stretches the dialog window across the screen width instead of its
		// default narrower width.
		layoutParams.gravity = Gravity.FILL_HORIZONTAL;
		window.setAttributes(layoutParams);
		return dialog;
	}

	private Context context;
	private TextView textCopyRight;
	private EditText etDesc;
	private EditText etAccount;
	private CheckBox cbScreenShot;
	private ScrollView viewRoot;

	private View getTitleView(Context context, CharSequence title) {
		TextView viewTitle = new TextView(context);
		viewTitle.setText(Html.fromHtml(getFormatFont(title.toString(), COLOR_DIALOG_TITLE, 2)));
		viewTitle.setPadding(30, 20, 0, 20);
		return viewTitle;
	}

	private View getContentView(Context context) {
		LinearLayout viewContent = new LinearLayout(context);
		viewContent.setOrientation(LinearLayout.VERTICAL);

		LayoutParams lpDefault = getDefaultLayoutParams();
		LayoutParams lpCheckBox = getDefaultLayoutParams();
		// The checkbox gets its own params object so these margins do not spread to lpDefault,
		// which every other row shares.
		lpCheckBox.setMargins(10, 15, 0, 15);

		// desc
		TextView textTitle = new TextView(context);
		textTitle.setText(Html.fromHtml(getFormatFont("描述", COLOR_SECTION_TITLE, 1)));
		textTitle.setPadding(30, 30, 0, 10);

		// Each section follows the same pattern: a header strip in the section colour, then its
		// input on the input colour.
		LinearLayout llTitle = new LinearLayout(context);
		llTitle.setBackgroundColor(COLOR_SECTION_BG);
		llTitle.addView(textTitle, lpDefault);
		viewContent.addView(llTitle, lpDefault);

		etDesc = new EditText(context);
		etDesc.setHint("请输入你要反馈的内容...");
		etDesc.setMinLines(3);
		etDesc.setGravity(Gravity.LEFT | Gravity.TOP);
		etDesc.setBackgroundColor(COLOR_INPUT_BG);
		viewContent.addView(etDesc, lpDefault);

		// attach
		TextView textAttach = new TextView(context);
		textAttach.setText(Html.fromHtml(getFormatFont("截图", COLOR_SECTION_TITLE, 1)));
		textAttach.setPadding(30, 30, 0, 10);

		LinearLayout llAttach = new LinearLayout(context);
		llAttach.setBackgroundColor(COLOR_SECTION_BG);
		llAttach.addView(textAttach, lpDefault);
		viewContent.addView(llAttach, lpDefault);

		LinearLayout llAttachContent = new LinearLayout(context);
		llAttachContent.setOrientation(LinearLayout.VERTICAL);
		llAttachContent.setBackgroundColor(COLOR_INPUT_BG);
		cbScreenShot = new CheckBox(context);
		cbScreenShot.setText(getCheckBoxText("屏幕截图", "最新界面的屏幕截图"));
		// The screenshot checkbox starts checked, and callers read its state through
		// getCbScreenShot.
		cbScreenShot.setChecked(true);
		llAttachContent.addView(cbScreenShot, lpCheckBox);
		viewContent.addView(llAttachContent, lpDefault);

		// account
		TextView textAccount = new TextView(context);
		textAccount.setText(Html.fromHtml(getFormatFont("QQ号", COLOR_SECTION_TITLE, 1)));
		textAccount.setPadding(30, 30, 0, 10);

		LinearLayout llAccount = new LinearLayout(context);
		llAccount.setBackgroundColor(COLOR_SECTION_BG);
		llAccount.addView(textAccount, lpDefault);
		viewContent.addView(llAccount, lpDefault);

		etAccount = new EditText(context);
		etAccount.setHint("请输入你的QQ号码...");
		etAccount.setSingleLine(true);
		etAccount.setGravity(Gravity.LEFT | Gravity.TOP);
		etAccount.setBackgroundColor(COLOR_INPUT_BG);
		viewContent.addView(etAccount, lpDefault);

		LinearLayout llCopyRight = new LinearLayout(context);
		llCopyRight.setBackgroundColor(COLOR_SECTION_BG);
		textCopyRight = new TextView(context);
		// Tapping this footer opens the privacy dialog through the listener attached in create().
		textCopyRight.setText("示例");
		textCopyRight.setPadding(30, 20, 0, 20);
		llCopyRight.addView(textCopyRight);
		viewContent.addView(llCopyRight, lpDefault);

		return viewContent;
	}

	private LinearLayout getCopyRightView(Context context) {
		final String title = getFormatFont("隐私声明", COLOR_SECTION_TITLE, 1);

		LinearLayout viewContent = new LinearLayout(context);
		viewContent.setOrientation(LinearLayout.VERTICAL);
		viewContent.setPadding(15, 20, 20, 15);

		// Below API 11 the secondary dialog is built without a theme, so the section colour is
		// painted here as its background.
		if (Build.VERSION.SDK_INT < 11)
			viewContent.setBackgroundColor(COLOR_SECTION_BG);

		// title
		LinearLayout llTitle = new LinearLayout(context);
		llTitle.setOrientation(LinearLayout.HORIZONTAL);
		llTitle.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView textTitle = new TextView(context);
		textTitle.setText(Html.fromHtml(title));
		textTitle.setPadding(0, 10, 0, 10);
		llTitle.addView(textTitle);
		viewContent.addView(llTitle, getDefaultLayoutParams());

		TextView textContent = new TextView(context);
		// The constant is inserted as HTML at content size, so any tags it contains are rendered
		// by Html.fromHtml.
		textContent
				.setText(Html
						.fromHtml(getFormatFont(
								Constants.TEXT_COPY_RIGHT, COLOR_SECTION_SUBTITLE,
								0)));
		textContent.setPadding(0, 10, 0, 10);
		viewContent.addView(textContent, getDefaultLayoutParams());
		return viewContent;
	}

	/**
	 * A new instance is returned on each call, so changing one caller's margins leaves the others
	 * unchanged.
	 */
	private LinearLayout.LayoutParams getDefaultLayoutParams() {
		return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private Spanned getCheckBoxText(String title, String subTitle) {
		StringBuffer sb = new StringBuffer();
		// The title is shown at content size and the subtitle in small text, split by a br tag,
		// giving a two-line label.
		sb.append(getFormatFont(title, COLOR_SECTION_TITLE, 0));
		sb.append("<br>");
		sb.append(getFormatFont(subTitle, COLOR_SECTION_SUBTITLE, -1));

		return Html.fromHtml(sb.toString());
	}

	/**
	 * 获取HTML格式化的文本
	 * 
	 * @param text
	 *            文本内容
	 * @param color
	 *            文本颜色，HTML颜色格式
	 * @param size
	 *            文本大小, 2: big big, 1: big, 0: content, -1: small, 其他: content
	 * @return HTML格式化的文本
	 */
	private String getFormatFont(String text, String color, int size) {
		// For example, text "A", colour "#888888" and size -1 produce <font
		// color="#888888"><small>A</small></font>. The text is not escaped, so any markup in it is
		// rendered as HTML.
		StringBuffer sb = new StringBuffer();
		sb.append("<font color=\"");
		sb.append(color);
		sb.append("\">");
		switch (size) {
		case -1:
			sb.append("<small>");
			sb.append(text);
			sb.append("</small>");
			break;
		case 0:
			sb.append(text);
			break;
		case 1:
			sb.append("<big>");
			sb.append(text);
			sb.append("</big>");
			break;
		case 2:
			sb.append("<big><big>");
			sb.append(text);
			sb.append("</big></big>");
			break;
		// Unlisted sizes such as 3 or -2 render exactly like size 0.
		default:
			sb.append(text);
			break;
		}
		sb.append("</font>");
		return sb.toString();
	}

	/**
	 * These getters return null until create() has run getContentView, and each later create()
	 * replaces the widgets.
	 */
	public EditText getEtDesc() {
		return etDesc;
	}

	public EditText getEtAccount() {
		return etAccount;
	}

	public CheckBox getCbScreenShot() {
		return cbScreenShot;
	}

}
