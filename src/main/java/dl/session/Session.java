/*
 * Holds one shared session name on a single instance that the Singleton holder supplies through
 * create, and the private constructor blocks any other instances.
 */
package dl.session;

import com.b.common.util.Singleton;

public class Session {

    public static Session getInstance() {
        return holder.get();
    }

    private static Singleton<Session> holder = new Singleton<Session>() {
        @Override
        protected Session create() {
            return new Session();
        }
    };

    /**
     * Null until setName is called; reads and writes are neither checked nor synchronized here.
     */
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    private Session() {
    }

    public String getName() {
        return name;
    }

}
