// Stands for DataStore's internal file-change lambda that wakes the multi-process flow
package app.files

class FileChangeCallback(file: Any?, tag: Int, scope: Any?)
