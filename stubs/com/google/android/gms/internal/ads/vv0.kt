// Stands for internal suspend lambdas: DataStore's actor consume loop and ChannelFlow's collectToFun
package com.google.android.gms.internal.ads

class vv0(owner: Any?, completion: Any?, tag: Int)
