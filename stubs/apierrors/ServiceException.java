// Stands for play-services' ApiException with its status code under the names the appset client reads
package apierrors;

public class ServiceException extends Exception {
    public final Status status = new Status();

    public static final class Status {
        public int code;
    }
}
