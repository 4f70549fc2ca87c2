// Stands for an internal resettable load state
package loadstate;

public class ResettableState extends State {
}
