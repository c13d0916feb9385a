/*
 * Stand-in for err.ErrorReporter, the error-reporting interface the older player reports through; no package
 * serves it. It hands out report builders (see ReportBuilder).
 */
package err;

public interface ErrorReporter {
    ReportBuilder reportBuilder();
}
