<%@ page isELIgnored="true" %>
<%@ taglib prefix="sql" uri="http://java.sun.com/jstl/sql" %>
<%@ taglib prefix="tw" uri="/WEB-INF/termweights.tld" %>
<sql:setDataSource driver="org.h2.Driver" url="jdbc:h2:mem:tw;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:schema.sql'"/>
<sql:update>MERGE INTO term_weight_set VALUES ('1', 'Default'), ('2', 'Titles')</sql:update>
<tw:termWeightSetFindByPrimaryKey var="set" termWeightSetId="${param.id}"/>
<%= pageContext.getAttribute("set") %>
