package unnamed;

/**
 * Phrases for greetings: each row of dialogueTable is a greeting followed by the answers that fit
 * it; headerText closes a greeting mail.
 */
public class ChatPhrases {
	public static final String headerText = "";

	/**
	 * Column 0 of each row is the greeting and the columns after it are its answers; every row
	 * here has two answers.
	 */
	public static final String[][] dialogueTable = {
		{ "你好，很高兴认识你！", "你好，我也很高兴认识你。", "你好呀！" },
		{ "看了你的资料，想和你聊聊。", "好啊，你想聊什么？", "谢谢关注，可以先看看我的资料。" },
		{ "你平时喜欢做什么？", "看书和旅行，你呢？", "运动和看电影。" },
		{ "周末一般怎么过？", "在家休息，有时和朋友出去。", "出去走走。" },
		{ "你是哪里人？", "本地人，你呢？", "外地来的，在这边工作。" },
		{ "你喜欢什么样的人？", "真诚、聊得来的。", "有责任心的。" },
		{ "最近在忙什么？", "上班，周末休息。", "忙工作，有空就聊。" },
		{ "喜欢旅行吗？", "喜欢，去过好些地方。", "想去但没时间。" },
	};

	public static final String[] contactLines = {
		"我们可以多聊聊，互相了解一下。",
	};

	public static final String[] sampleLines = {
		"嗯嗯。",
		"是吗？说说看。",
	};
}
