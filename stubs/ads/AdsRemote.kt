// Stands for the Mobile Ads SDK's internal remote ad-request binder interface
package ads

interface AdsRemote
