// Stands for an internal idle load state
package loadstate;

public class IdleState extends State {
    public static final IdleState INSTANCE = new IdleState();
}
