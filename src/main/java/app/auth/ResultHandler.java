package app.auth;

import tasks.Outcome;

public interface ResultHandler {
    
    /**
     * Single abstract method, so a lambda or method reference can implement it.
     */
    void handle(Outcome result);
}
