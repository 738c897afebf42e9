// Stand-in for androidx.hilt.work.WorkerInject (androidx.hilt 1.0.0 alphas only; the served 1.3.0 lacks it): the
// annotation only.
package androidx.hilt.work

@Target(AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
annotation class WorkerInject
