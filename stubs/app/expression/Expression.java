// Stand-in for a DBFlow query part (DBFlow is not served here), under the name the app's copy of DBFlow's
// Property (app/query) gives it: a marker for what can stand in a query.
package app.expression;

public interface Expression {
}
