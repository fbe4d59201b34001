// Stand-in for DBFlow's SQLOperator (not served here): one condition of a WHERE clause. Values go into
// args and stand as `?` in the SQL.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
