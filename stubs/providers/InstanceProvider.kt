// Stands for dagger's Factory marker interface (javax.inject is not served)
package providers

interface InstanceProvider
