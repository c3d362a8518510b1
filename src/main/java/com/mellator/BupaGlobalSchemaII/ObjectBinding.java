/*
 * Binds one object-valued attribute to a parent state container and caches the child
 * StateContainer it resolves to. Reads and writes are forwarded to the Attribute: resolve calls
 * evaluate, applyValue and setValueAndNotify call the attribute's applyValue and setValue, and
 * getFlag and setFlag call canApply and notifyChanged. The cache counts as evaluated while it is
 * non-null. notifyChanged empties it, first detaching the old child through changeValue when the
 * change is not kept.
 */
package com.mellator.BupaGlobalSchemaII;

import java.util.ArrayList;
import java.util.Arrays;

class ObjectBinding implements AttributeValue, ContainerReference, NamedAccessor {
    private Attribute attribute;
    private StateContainer contextContainer;
    /**
     * Cached child; null means not evaluated, so the next resolve runs the attribute's evaluate
     * again.
     */
    private StateContainer value;
    /**
     * Parent state from the constructor; it serves as the rule context and as the single parent
     * container.
     */
    private StateContainer context;

    public ObjectBinding(StateContainer parentState, Attribute attribute) {
        this.context = parentState;
        this.attribute = attribute;
    }

    /**
     * Returns whether value differs from the cached child, detaching the cached child through
     * removeMember when it is cleared or replaced.
     */
    public boolean changeValue(StateContainer value, NodeBinding binding, int index) {
        boolean changed = false;
        StateContainer current = this.value;
        if (value == null) {
            if (current != null) {
                current.removeMember(this, this.context, binding, index);

                changed = true;
            }
        }
        else if (current == null) {
            changed = true;
        }
        else {
            // Compares identity, not equals: a distinct but equal container still counts as a
            // change and detaches the cached one.
            changed = (value != current);
            if (changed) {
                current.removeMember(this, this.context, binding, index);
            }
        }

        return changed;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public StateContainer getContextContainer() {
        return this.contextContainer;
    }

    @Override
    public String getTargetName() {
        // Joins the parent context's target name with this attribute's path, so the name ends in
        // something like "/MessageParameters".
        return ConversionUtils.concat(new String[]{this.context.getContext().getTargetName(), this.getKey()});
    }

    @Override
    public Attribute getNode() {
        return this.attribute;
    }

    @Override
    public String getName() {
        return ((ComponentMetadata) this.attribute).getName();
    }

    @Override
    public StateContainer getRuleContext() {
        return this.context;
    }

    @Override
    public java.util.ArrayList<StateContainer> getParentContainers() {
        // The only parent container is the parent context.
        StateContainer[] mapped = new StateContainer[1];
        mapped[0] = this.context;

        // A fresh list on each call, so callers may change it without affecting this binding.
        return new ArrayList<StateContainer>(Arrays.asList(mapped));
    }

    @Override
    public String getKey() {
        return this.attribute.getPath();
    }

    @Override
    public Object resolve(NodeBinding binding, int index) {
        return this.attribute.evaluate(this, binding, index);
    }

    @Override
    public boolean isEvaluated() {
        return this.value != null;
    }

    @Override
    public boolean isPresent() {
        return this.attribute.isReadOnly();
    }

    @Override
    public boolean isEmpty() {
        // Empty here means a collection attribute that is not expandable.
        return this.attribute.isCollection() && !this.attribute.isExpandable();
    }

    @Override
    public boolean isCollection() {
        return this.attribute.isCollection();
    }

    @Override
    public boolean isVisible() {
        return this.attribute.isVisible();
    }

    @Override
    public boolean isCalculated() {
        return this.attribute.isCalculated();
    }

    @Override
    public boolean isLocked() {
        // Locked only for attributes that are neither collections nor read-only.
        return !this.attribute.isCollection() && !this.attribute.isReadOnly();
    }

    @Override
    public boolean isChanged() {
        return false;
    }

    @Override
    public boolean getFlag(NodeBinding binding, int index) {
        return this.attribute.canApply(this, binding, index);
    }

    @Override
    public void setValue(Object value) {
        this.value = (StateContainer) value;
    }

    @Override
    public void setContextContainer(StateContainer value) {
        this.contextContainer = value;
    }

    @Override
    public void setFlag(boolean flag, NodeBinding binding, int index) {
        this.attribute.notifyChanged(this, flag, binding, index);
    }

    @Override
    public void applyValue(Object value, NodeBinding binding, int index) {
        this.attribute.applyValue(this, value, binding, index);
    }

    @Override
    public void setValueAndNotify(Object value, NodeBinding binding, int index) {
        this.attribute.setValue(this, value, binding, index);
    }

    @Override
    public boolean tryAssign(Object value, NodeBinding binding, int index) {
        // Never assigns; always reports false.
        return false;
    }

    @Override
    public void notifyChanged(boolean changed, NodeBinding binding, int index) {
        // detach the current object unless the change is kept
        if (!changed) {
            this.changeValue(null, binding, index);
        }

        // Runs in both cases, so the next resolve re-evaluates the attribute.
        this.value = null;
    }
}
