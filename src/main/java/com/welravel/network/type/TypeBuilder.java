package com.welravel.network.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds a parameterized Type for Gson. For example
 * newInstance(BaseResponse.class).beginSubType(List.class).addTypeParam(Foo.class).endSubType().build()
 * gives BaseResponse&lt;List&lt;Foo&gt;&gt;.
 */
public class TypeBuilder {

    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    /**
     * Starts a nested type argument; its own parameters are added until endSubType.
     */
    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    /**
     * Adds the nested type to the enclosing builder and returns that builder.
     */
    public TypeBuilder endSubType() {
        parent.addTypeParam(getType());
        return parent;
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    public Type build() {
        return getType();
    }

    private Type getType() {
        // With no parameters the raw class itself is the type.
        if (args.isEmpty()) {
            return raw;
        }
        return new ParameterizedTypeImpl(raw, args.toArray(new Type[0]));
    }

    private static class ParameterizedTypeImpl implements ParameterizedType {

        private final Class<?> raw;
        private final Type[] args;

        ParameterizedTypeImpl(Class<?> raw, Type[] args) {
            this.raw = raw;
            this.args = args;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return args.clone();
        }

        @Override
        public Type getRawType() {
            return raw;
        }

        @Override
        public Type getOwnerType() {
            // Gson requires an owner for nested non-static classes.
            return raw.getEnclosingClass();
        }
    }
}
