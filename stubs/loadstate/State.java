// Stands for an internal load state with its level
package loadstate;

public class State {
    public int level;
}
