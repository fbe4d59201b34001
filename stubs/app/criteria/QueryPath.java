// Stand-in for DBFlow's NameAlias (DBFlow is not served here), under the name app/query gives it: a column
// name, written in backticks in SQL ("*" and "?" as they are).
package app.criteria;

public final class QueryPath implements Named {
    private final String name;

    QueryPath(Builder builder) {
        this.name = builder.name;
    }

    public static Builder of(String name) {
        return new Builder(name);
    }

    @Override
    public String getName() {
        return name;
    }

    public String render() {
        return "*".equals(name) || "?".equals(name) ? name : "`" + name + "`";
    }

    @Override
    public String toString() {
        return render();
    }

    public static final class Builder {
        final String name;

        public Builder(String name) {
            // a quoted name is kept without its backticks
            this.name = name.length() > 1 && name.startsWith("`") && name.endsWith("`")
                    ? name.substring(1, name.length() - 1) : name;
        }

        public QueryPath build() {
            return new QueryPath(this);
        }
    }
}
