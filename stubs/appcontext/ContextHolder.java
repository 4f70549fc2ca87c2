// Stands for an internal dagger-style context holder
package appcontext;

public class ContextHolder {
    public Object context;
}
