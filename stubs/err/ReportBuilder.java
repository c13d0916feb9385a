/*
 * Stand-in for err.ReportBuilder, the builder of one error report (no package serves it): each setter returns
 * the builder, send() files the report.
 */
package err;

import java.util.Map;

public interface ReportBuilder {
    void send();

    ReportBuilder customData(String key, String data);

    ReportBuilder customData(Map<String, String> data);

    ReportBuilder endsApplication();

    ReportBuilder exception(Throwable cause);

    ReportBuilder forceSilent();

    ReportBuilder message(String message);

    ReportBuilder message(String messageFormat, Object... messageArgs);
}
