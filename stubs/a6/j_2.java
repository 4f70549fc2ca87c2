// Stands for androidx.sqlite's SupportSQLiteOpenHelper.Callback (androidx.sqlite is not served)
package a6;

/**
 * Empty here, while SupportSQLiteOpenHelper.Callback holds a version and declares onCreate and
 * onUpgrade.
 */
public class j_2 {
}
