// Stands for the ads-adservices platform GetTopicsRequest builder helpers under R8 names
package com.google.android.gms.internal.ads

import android.adservices.topics.GetTopicsRequest

object v9_2 {
    fun g() = GetTopicsRequest.Builder()

    fun h(builder: GetTopicsRequest.Builder) = builder
}
