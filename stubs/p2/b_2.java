// Stands for androidx.sqlite's SupportSQLiteOpenHelper (androidx.sqlite is not served)
package p2;

public interface b_2 {
}
