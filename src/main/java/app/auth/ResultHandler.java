/*
 * Single-method callback that receives a Google Play services Task.
 */
package app.auth;

import com.google.android.gms.tasks.Task;

public interface ResultHandler {
    
    void handle(Task result);
}
