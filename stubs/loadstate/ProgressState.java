// Stands for an internal in-progress load state
package loadstate;

public class ProgressState extends State {
}
