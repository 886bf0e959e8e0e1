/*
 * A labelled tree node with a float coefficient that, once propagated, equals the sum of its
 * children's coefficients. A node created with a parent attaches itself, and each added child
 * pushes new sums up to the root. Setting a coefficient rescales the whole subtree in proportion
 * and then updates the ancestors. Equality and hashing use only the label and the depth.
 */
package cn.telvalix.vcc.algorithm.tree;

import cn.telvalix.vcc.util.MathUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractTree {
	protected String label;
	protected AbstractTree parent;
	protected List<AbstractTree> children = new ArrayList<>();
	protected float coeff = 0;
	
	public AbstractTree(AbstractTree parent,String label){
		this(parent,label,0);
	}
	
	/**
	 * Label and coefficient are assigned before the parent.addChild call, so the parent's new sum
	 * already includes this node's value.
	 */
	public AbstractTree(AbstractTree parent,String label,float coeff){
		this.parent = parent;
		this.label = label;
		this.coeff = coeff;
		if (parent != null){
			parent.addChild(this);
		}
	}
	
	public void addChild(AbstractTree child){
		children.add(child);
		updateParentCoefficient(coeff + child.coefficient());
	}
	

	public void coefficient(float coeff){
		updateChildCoefficient(coeff);
		updateParentCoefficient(coeff);
	}
	
	/**
	 * Sets this node's value, then gives the parent the sum of all its children's values,
	 * repeating up to the root.
	 */
	protected void updateParentCoefficient(float coeff){
		this.coeff = coeff;
		if (parent != null){
			float p_coeff = 0;
			for (AbstractTree ch : parent.children){
				p_coeff += ch.coeff;
			}
			parent.updateParentCoefficient(p_coeff);
		}
	}
	
	protected void updateChildCoefficient(float coeff){
		if (!MathUtil.isEqual(this.coeff, 0)){
			for (AbstractTree ch : children){
				// A node at 10 with children 4 and 6, set to 5, rescales them to 2 and 3. If the
				// node's old value is zero, its children are left unchanged.
				ch.updateChildCoefficient(ch.coeff/this.coeff*coeff);
				// A child that ends at zero gets an equal share of the new value instead.
				if (MathUtil.isEqual(ch.coeff, 0)) ch.updateChildCoefficient(coeff/children.size());
			}
		}
		this.coeff = coeff;
	}
	
	public int level(){
		if (parent == null) return 0;
		return parent.level() + 1;
	}
	
	public String label(){
		return label;
	}
	
	public float coefficient(){
		return this.coeff;
	}
	
	public AbstractTree parent(){
		return this.parent;
	}
	
	public List<AbstractTree> children(){
		return children;
	}
	
	/**
	 * The root's ratio is 1, and any node whose parent sums to zero has ratio 0.
	 */
	public float ratio(){
		if (parent == null) return 1;
		if (MathUtil.isEqual(parent.coeff, 0))return 0;
		return coeff/parent.coeff;
	}
	
	@Override
	public boolean equals(Object o){
		if (!(o instanceof AbstractTree)) return false;
		AbstractTree tree = (AbstractTree)o;
		if (tree.level() == this.level() && tree.label.equals(this.label)) return true;
		return false;
	}
	
	@Override
	public int hashCode(){
		return label.hashCode() + level();
	}
}
