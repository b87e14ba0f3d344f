package unnamed;

/**
 * Phrases for greetings: each row of dialogueTable is a greeting followed by the answers that fit
 * it; headerText closes a greeting mail.
 */
public class ChatPhrases {
	public static final String headerText = "";

	public static final String[][] dialogueTable = {
		{ "你好，很高兴认识你！", "你好，我也很高兴认识你。", "你好呀！" },
		{ "看了你的资料，想和你聊聊。", "好啊，你想聊什么？", "谢谢关注，可以先看看我的资料。" },
		{ "你平时喜欢做什么？", "看书和旅行，你呢？", "运动和看电影。" },
		{ "周末一般怎么过？", "在家休息，有时和朋友出去。", "出去走走。" },
	};

	public static final String[] contactLines = {
		"我们可以多聊聊，互相了解一下。",
	};

	public static final String[] sampleLines = {
		"嗯嗯。",
		"是吗？说说看。",
	};
}
