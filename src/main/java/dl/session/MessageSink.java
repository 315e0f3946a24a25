/*
 * Only one instance is used, supplied by the Singleton holder through its create override and
 * reached via getInstance; the private constructor keeps other code from making more.
 */
package dl.session;

import com.b.common.util.Singleton;

public class MessageSink {

    private static Singleton<MessageSink> holder = new Singleton<MessageSink>() {
        @Override
        protected MessageSink create() {
            return new MessageSink();
        }
    };

    public static MessageSink getInstance() {
        return holder.get();
    }

    private MessageSink() {
    }

    public void accept(String message) {
    }

}
