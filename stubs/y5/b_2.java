// Stands for play-services' Api.ApiOptions.Optional under an R8 name
package y5;

import com.google.android.gms.common.api.Api;

public interface b_2 extends Api.ApiOptions.Optional {
}
