// Stands for play-services-appset's internal client with its fallback client
package common;

public class AppSetIdClient {
    public Object fallback;
}
