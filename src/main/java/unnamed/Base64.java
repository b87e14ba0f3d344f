package unnamed;

public class Base64
{
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private static final char[] ALPHABET = new char[64];
	static
	{
		int i = 0;
		for (char ch = 'A'; ch <= 'Z'; i++, ch++)
			ALPHABET[i] = ch;
		for (char ch = 'a'; ch <= 'z'; i++, ch++)
			ALPHABET[i] = ch;
		for (char ch = '0'; ch <= '9'; i++, ch++)
			ALPHABET[i] = ch;
		ALPHABET[i++] = '+';
		ALPHABET[i++] = '/';
	}

	private static final byte[] DECODE_TABLE = new byte[128];
	static
	{
		for (int i = 0; i < DECODE_TABLE.length; i++)
			DECODE_TABLE[i] = (byte) -1;
		for (int i = 0; i < ALPHABET.length; i++)
			DECODE_TABLE[ALPHABET[i]] = (byte) i;
	}

	public static String encodeString(String str)
	{
		return new String(encode(str.getBytes()));
	}

	public static char[] encode(byte[] bytes)
	{
		return encode(bytes, 0, bytes.length);
	}

	public static char[] encode(byte[] bs, int offset, int len)
	{
		int byte0, byte1, byte2;
		int resultLen = (len * 4 + 2) / 3;
		char[] result = new char[((len + 2) / 3) * 4];
		int resultIdx = 0;
		int max = offset + len;
		int i = offset;
		while (i < max)
		{
			byte0 = bs[i++] & 0xff;
			byte1 = i < max ? bs[i++] & 0xff : 0;
			byte2 = i < max ? bs[i++] & 0xff : 0;
			result[resultIdx++] = ALPHABET[byte0 >>> 2];
			result[resultIdx++] = ALPHABET[((byte0 & 0x3) << 4) | (byte1 >>> 4)];
			result[resultIdx] = resultIdx < resultLen ? ALPHABET[((byte1 & 0xf) << 2) | (byte2 >>> 6)] : '=';
			resultIdx++;
			result[resultIdx] = resultIdx < resultLen ? ALPHABET[byte2 & 0x3f] : '=';
			resultIdx++;
		}
		return result;
	}
}
