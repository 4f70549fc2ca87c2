// Stands for play-services' RemoteCall under R8 names
package z5;

public interface k_2 {
    void accept(Object client, Object completion);
}
