// Stands for the Mobile Ads AdRequest (its internal request data)
package adrequest

class AdRequestData(@JvmField val request: Any?)
