/*
 * Exposes a LocalDate field of a Member entity to the rule engine as a writable date attribute
 * shared through one Instance. The first evaluate copies the date into the per-container
 * AttributeValue, and later calls return that cached date. setValue converts input with
 * toLocalDate and passes it to applyValue, which writes entity and cache only when localDateEquals
 * reports a difference, then logs the formatted date or a null marker.
 */
package com.mellator.BupaGlobalSchemaII;

import java.time.LocalDate;

class DateOfDeathAccessor implements ComponentMetadata, Attribute, FieldSpec { 
	/**
	 * Metadata comes from the shared attribute dictionary; the other three constructor arguments
	 * are null.
	 */
	private AuthoringMetadata metadata = new AuthoringMetadata(AuthoringAttributes.toDictionary(), null, null, null);
	private EntityNode parent = null;
	private boolean optional = false;
	private boolean expandable = false;
	private boolean calculated = false;
	private boolean readOnly = false;
	private boolean collection = false;
	private boolean required = false;
	/**
	 * Value returned by getId; the separate type code comes from getTypeId.
	 */
	private int id = 192;
	private String name = "DateOfDeath";
	
	/**
	 * Single descriptor for all containers; the private constructor blocks further instances.
	 */
	public static Attribute Instance = new DateOfDeathAccessor();
	
	private DateOfDeathAccessor() {
	
	}
	
	@Override
	public AttributeValue createContext(StateContainer container) {
		// Per-container holder for the cached date and its evaluated flag.
		return new AttributeValueImpl(container, this);
	}
	
	@Override
	public void reset(StateContainer container, NodeBinding binding, int depth) {
	
	}
	
	@Override
	public boolean isRequired() { return required; }
	
	@Override
	public AuthoringMetadata getAuthoringMetadata() { return metadata; }
	
	@Override
	public EntityNode getSchema() { return parent; }
	
	@Override
	public FieldSpec getDelegate() { return null; }
	
	@Override
	public int getId() { return id; }
	
	@Override
	public int getTypeId() { return 20; }
	
	@Override
	public String getName() { return name; }
	
	@Override
	public String getPath() { return "/DateOfDeath"; }
	
	@Override
	public int getDepth() { return 0; }
	
	@Override
	public Object evaluate(AttributeValue context, NodeBinding binding, int depth) {
		// Copies the Member's date only on the first unevaluated read; afterwards the cached value
		// is returned and the entity is not reread.
		if (!context.isEvaluated()) {
			context.setValue(((Member)context.getRuleContext().getValue()).DateOfDeath);
		}
		return context.getValue();
	}
	
	/**
	 * Reads the entity field, not the cache, so a null date on the Member means no value whatever
	 * the cache holds.
	 */
	@Override
	public boolean hasValue(AttributeValue context) { return (((Member)(context.getRuleContext().getValue())).DateOfDeath != null); }
	
	@Override
	public boolean isExpandable() { return expandable; }
	
	@Override
	public boolean isOptional() { return optional; }
	
	/**
	 * Returns the readOnly flag, false here, so this field is writable.
	 */
	@Override
	public boolean isReadOnly() { return readOnly; }
	
	@Override
	public boolean isCollection() { return collection; }
	
	@Override
	public boolean isVisible() { return true; }
	
	@Override
	public boolean isCalculated() { return calculated; }
	
	@Override
	public boolean canApply(AttributeValue context, NodeBinding binding, int depth) {
		return true;
	}
	
	@Override
	public void notifyChanged(AttributeValue context, boolean dirty, NodeBinding binding, int depth) {
	
	}
	
	@Override
	public void applyValue(AttributeValue context, Object value, NodeBinding binding, int depth) {
		context.resolve(binding, depth);
		// Expects a LocalDate or null, which setValue guarantees; other types fail the cast.
		LocalDate newValue = (LocalDate)value;
		// An unevaluated context always counts as changed; an evaluated one changes only when
		// localDateEquals finds the dates differ, so clearing an already null date does nothing.
		boolean changed = !context.isEvaluated() || !ConversionUtils.localDateEquals((LocalDate)context.getValue(), newValue);
		if (changed) {
			((Member)context.getRuleContext().getValue()).DateOfDeath = newValue;
			// The cache is updated together with the entity so later reads agree with it.
			context.setValue(newValue);
			if (changed) {
				// Records the target name with the formatted date, or <NULL> when the date is
				// cleared.
				LogMessages.logStateChange(context.getRuleContext().RuleEngine.executionLog, context.getTargetName(), (newValue == null) ? "<NULL>" : ConversionUtils.formatDate(newValue));
			}
		}
	}
	
	@Override
	public void setValue(AttributeValue context, Object newValue, NodeBinding binding, int depth) {
		// Any input passes through toLocalDate first, so callers need not supply a LocalDate
		// themselves.
		this.applyValue(context, ConversionUtils.toLocalDate(newValue), binding, depth);
	}
}
