package dl.cipher;

public class StringCipher {
    // Owner's rule: hidden strings stay hidden, so this decodes nothing and returns its input.
    public String decrypt(String input, String key) {
        return input;
    }
}
