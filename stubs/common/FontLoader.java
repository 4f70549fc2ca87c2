// Stands for an R8-outlined StringBuilder helper: appends two strings and builds the text
package common;

public final class FontLoader {
    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
