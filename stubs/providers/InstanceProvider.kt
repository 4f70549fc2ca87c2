// Stands for dagger's Factory marker interface
package providers

interface InstanceProvider
