// Stand-in for androidx.hilt.Assisted (androidx.hilt 1.0.0 alphas only; the served 1.3.0 lacks it): the
// annotation only.
package androidx.hilt

@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.BINARY)
annotation class Assisted
