/*
 * Wraps an operator list. The no-argument constructor keeps Collections.EMPTY_LIST, which is
 * immutable, so adding to that default list throws UnsupportedOperationException.
 */
package com.ralsato.model;

import java.util.Collections;
import java.util.List;

public class OperatorWrapper {

    private List<Operator> operators = Collections.EMPTY_LIST;

    public OperatorWrapper(){}

    public OperatorWrapper(List<Operator> operators) {
        this.operators = operators;
    }

    public List<Operator> getOperators() {
        return operators;
    }
}
