// The line chart that the three 24-hour pages share. Each point is {name, value: [time, number]}.
var chart, title = '';

function clear(text) {
    chart = chart || echarts.init(document.getElementById('chart'));
    title = text;
    chart.clear();
}

function line(name, data, yAxisIndex) {
    return {name: name, type: 'line', showSymbol: data.length === 1, yAxisIndex: yAxisIndex || 0, data: data};
}

// Two invisible points that stretch the time axis over the whole day.
function anchor(points) {
    return {name: 'anchor', type: 'line', data: points, showSymbol: false, lineStyle: {opacity: 0}, tooltip: {show: false}};
}

function draw(series, legend, axisNames) {
    if (!chart) {
        clear(title);
    }
    chart.setOption({
        title: {text: title, left: 'center'},
        tooltip: {trigger: 'axis'},
        legend: {data: legend, top: 24},
        grid: {top: 64, left: 48, right: 48, bottom: 32},
        xAxis: {type: 'time'},
        yAxis: axisNames.map(function (name) {
            return {type: 'value', name: name};
        }),
        series: series
    });
}

// The voltage and current pages: battery, PV and load series, the anchors, the legend and the y-axis name.
function drawThree(battery, pv, load, anchors, legend, yName) {
    draw([line(legend[0], battery), line(legend[1], pv), line(legend[2], load), anchor(anchors)], legend, yName);
}
