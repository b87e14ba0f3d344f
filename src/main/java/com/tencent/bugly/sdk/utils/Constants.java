/*
 * Holds the string constants used by the bug-report code: property keys for a report's fields, its
 * attached files and the reporting app, the two values defined for the bug_type key, and an HTML
 * consent notice.
 */
package com.tencent.bugly.sdk.utils;

public class Constants {
	/**
	 * Keys naming a report's descriptive fields, such as who created it, when, where, its
	 * description, project and type; each value is the literal key string.
	 */
	public static final String PROP_BUG_NOTIFIER = "bug_notifier";
	public static final String PROP_BUG_CREATOR = "bug_creator";
	public static final String PROP_BUG_CREATE_TIME = "bug_create_time";
	public static final String PROP_BUG_LOCATION = "bug_location";
	public static final String PROP_BUG_ADDRESS = "bug_address";
	public static final String PROP_BUG_SPEED = "bug_speed";
	public static final String PROP_BUG_DESC = "bug_desc";
	public static final String PROP_BUG_PROJECT = "bug_project";
	public static final String PROP_BUG_TYPE = "bug_type";
	/**
	 * Keys for a report's attached files, one per kind: image, log, pcap, video and a generic
	 * attachment.
	 */
	public static final String PROP_FILE_IMAGE = "bug_file_image";
	public static final String PROP_FILE_LOG = "bug_file_log";
	public static final String PROP_FILE_PCAP = "bug_file_pcap";
	public static final String PROP_FILE_VIDEO = "bug_file_video";
	public static final String PROP_BUG_DURATION = "bug_duration";
	public static final String PROP_FILE_ATTACHMENT = "bug_file_attachment";
	/**
	 * Keys describing the reporting app: name, package, version name, version code and build time.
	 */
	public static final String PROP_APP_NAME = "app_name";
	public static final String PROP_APP_PACKAGE = "app_pkg";
	public static final String PROP_APP_VERSION_NAME = "app_version_name";
	public static final String PROP_APP_VERSION_CODE = "app_version_code";
	public static final String PROP_APP_BUILD_TIME = "app_build_time";
	/**
	 * The two values defined here for the bug_type key.
	 */
	public static final String BUG_TYPE_APP = "app";
	public static final String BUG_TYPE_SDK = "sdk";
	/**
	 * Rendered as HTML: each paragraph is indented with four non-breaking-space entities and the
	 * paragraphs are split by a br tag, so it only displays as intended in a view that renders
	 * HTML.
	 */
	public static final String TEXT_COPY_RIGHT = "&nbsp;&nbsp;&nbsp;&nbsp;选择[提交]即表示您承认并同意Bugly使用在反馈报告中的任何信息，但Bugly将遵循您在报告中所涉及的应用相关的隐私权政策来使用这些信息。您还同意Bugly可以使用您提供的任何反馈，以便改进我们的产品或服务。<br>&nbsp;&nbsp;&nbsp;&nbsp;Bugly是一个帮助用户快速提交反馈的组件。您可用QQ或者RTX登陆Bugly主页 http://bugly.qq.com,可以查看您反馈的所有问题，获知处理结果及奖励积分。";
}
