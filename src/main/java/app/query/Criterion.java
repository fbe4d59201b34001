/*
 * Marker interface for query expressions, parameterized by their own criterion type.
 */
package app.query;

import app.expression.Expression;

public interface Criterion<P extends Criterion> extends Expression {
}
