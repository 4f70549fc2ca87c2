// Stands for androidx.profileinstaller's internal result callback
package h2;

public interface d_2 {
    void m(int code, Object data);
}
