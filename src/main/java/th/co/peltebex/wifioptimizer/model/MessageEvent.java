/*
 * Immutable message that carries a sender name, a target class and method name, and a JSON payload
 * in public final fields.
 */
package th.co.peltebex.wifioptimizer.model;

import org.json.JSONObject;

public class MessageEvent {
    public final String fromClass;
    public final String toClass;
    public final String toMethod;
    public final JSONObject jsonObject;

    public MessageEvent(String fromClass, String toClass,String toMethod,JSONObject jsonObject) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.toMethod = toMethod;
        this.jsonObject = jsonObject;
    }
}
